/*
 * Fetches one page image on the calling thread. It blocks on the source's image request, reports
 * the response headers and status to the observer, and returns the body bytes only when they look
 * like an image. A fetch failure, a non-success status or a non-image body ends in a thrown
 * exception. When suppressErrors is set and fallbackError is present, fallbackError is attached to
 * that exception as suppressed. Once a response is obtained, it is closed on every path.
 */
package app.extensions;

import app.anilist.ReaderPage;
import app.network.ResponseObserver;
import app.repository2.SourceRepository;
import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.online.HttpSource;

import java.io.Closeable;
import java.util.concurrent.Callable;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.Response;

public final class PageImageFetchTask implements Callable {
   public final SourceRepository owner;
   public final HttpSource source;
   public final Page page;
   public final ReaderPage pageRef;
   public final ResponseObserver responseListener;
   public final boolean suppressErrors;
   public final Throwable fallbackError;

   public PageImageFetchTask(SourceRepository owner, HttpSource source, Page page, ReaderPage pageRef, ResponseObserver responseListener, boolean suppressErrors, Throwable fallbackError) {
      this.owner = owner;
      this.source = source;
      this.page = page;
      this.pageRef = pageRef;
      this.responseListener = responseListener;
      this.suppressErrors = suppressErrors;
      this.fallbackError = fallbackError;
   }

   public Object call() {
      HttpSource source = this.source;
      Page page = this.page;
      ResponseObserver responseListener = this.responseListener;
      Throwable fallbackError = this.fallbackError;

      boolean suppressErrors = this.suppressErrors;

      Object response;
      try {
         // Blocks until the first response is emitted. Anything thrown here becomes a Result
         // failure, so one branch below handles every fetch error.
         response = source.fetchImage(page).toBlocking().first();
      } catch (Throwable fetchError) {
         response = ResultKt.createFailure(fetchError);
      }

      Throwable failure = response instanceof Result.Failure ? ((Result.Failure)response).exception : null;
      if (failure == null) {
         Closeable closeable = (Closeable)response;
         Throwable closeCause = null;

         try {
            Response httpResponse = (Response)closeable;
            // This runs before the status check, so the observer sees the headers and code even
            // for failed responses.
            responseListener.onResponse(httpResponse.headers(), httpResponse.code());
            if (!httpResponse.isSuccessful()) {
               PageHttpException httpError = new PageHttpException(this.pageRef.index, httpResponse.code());
               if (suppressErrors && fallbackError != null) {
                  ExceptionsKt.addSuppressed(httpError, fallbackError);
               }

               throw httpError;
            }

            byte[] bytes;
            // Breaking out of this labeled block skips the return and falls through to the
            // not-an-image error.
            notImage: {
               MediaType mediaType = httpResponse.body().contentType();
               String contentType;
               if (mediaType != null) {
                  contentType = mediaType.toString();
               } else {
                  contentType = null;
               }

               // A missing content type becomes empty, which fails the image/ prefix test below.
               if (contentType == null) {
                  contentType = "";
               }

               bytes = httpResponse.body().bytes();
               // Either test is enough. Bytes accepted by SourceHelpers.isImage pass even under a
               // type such as application/octet-stream, and an image/ type passes even when the
               // bytes are not recognised. The prefix check is case-sensitive.
               if (!SourceHelpers.isImage(bytes)) {
                  if (!StringsKt.startsWith(contentType, "image/", false)) {
                     break notImage;
                  }
               }

               return bytes;
            }

            // Page numbers in messages are one-based, so index 0 is reported as Page 1.
            IllegalStateException imageError = new IllegalStateException("Page " + (this.pageRef.index + 1) + " did not return an image");
            if (suppressErrors && fallbackError != null) {
               ExceptionsKt.addSuppressed(imageError, fallbackError);
            }

            throw imageError;
         } catch (Throwable error) {
            // The error is recorded so closeFinally attaches any exception from closing as
            // suppressed to it, instead of that exception replacing it.
            closeCause = error;
            throw rethrow(error);
         } finally {
            CloseableKt.closeFinally(closeable, closeCause);
         }
      } else {
         if (suppressErrors && fallbackError != null) {
            ExceptionsKt.addSuppressed(failure, fallbackError);
         }

         throw rethrow(failure);
      }
   }

   // Throws any throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
