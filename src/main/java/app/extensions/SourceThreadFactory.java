/*
 * Creates daemon threads for source work in two families, chosen by kind: page-list threads and
 * image threads. Each family's thread names are built from its own prefix and the next value of a
 * static counter on SourceRepository. Because that counter is static, the numbers in a family keep
 * rising across factory instances.
 */
package app.extensions;

import java.util.concurrent.ThreadFactory;

import collections.unsigned.a_2;

public final class SourceThreadFactory implements ThreadFactory {
   // 0 builds page-list threads, any other value image threads.
   public final int kind;

   public SourceThreadFactory(int kind) {
      this.kind = kind;
   }

   private Thread newPagesThread(Runnable runnable) {
      Thread thread = new Thread(runnable, a_2.l(app.repository2.SourceRepository.pageCounter.incrementAndGet(), "RenvonoSourcePages-"));
      // A daemon thread does not keep the JVM running once the non-daemon threads have finished.
      thread.setDaemon(true);
      return thread;
   }

   private Thread newImageThread(Runnable runnable) {
      Thread thread = new Thread(runnable, a_2.l(app.repository2.SourceRepository.imageCounter.incrementAndGet(), "RenvonoSourceImage-"));
      thread.setDaemon(true);
      return thread;
   }

   public final Thread newThread(Runnable runnable) {
      switch(this.kind) {
      case 0:
         return this.newPagesThread(runnable);
      default:
         return this.newImageThread(runnable);
      }
   }
}
