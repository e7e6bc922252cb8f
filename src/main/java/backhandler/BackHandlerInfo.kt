/*
 * A HandlerKey whose equality and hash come from owner and compositeKey together.
 */
package backhandler

import navigation.HandlerKey

data class BackHandlerInfo(val owner: Any, val compositeKey: Long) : HandlerKey()
