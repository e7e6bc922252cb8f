/*
 * Builds a primitive from a key and reports which key and primitive classes it handles.
 */
package app.crypto.keys;

import androidx.lifecycle.u0_2;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Class getKeyClass();
    Object getPrimitive(u0_2 key) throws GeneralSecurityException;
    Class getPrimitiveClass();
}
