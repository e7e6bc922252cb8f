package app.compose;

/**
 * First-commit mode 1 of app.compose.ChapterLoadButtonContent that can't compile (listed in left-out.txt), inside the
 * member it belongs to: a material3 drawing modifier (a library copy) over y0.x0_2, y0.y0_2, y0.f_2 and z1.h_2, which no
 * file declares; the built class has it as a library-copy throw, and nothing builds this mode (its constructor with
 * the Function0 first).
 */
final class ChapterLoadButtonContentLeftOut {
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (mode) {
            default: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) arg1;
                f1.l0_2 composer = (f1.l0_2) arg2;
                ((Integer) arg3).getClass();
                composer.X(-196777734);
                long color = ((y0.x0_2) composer.j(y0.y0_2.a)).a;
                boolean colorChanged = composer.e(color);
                Function0 onClick = this.onClick;
                boolean invalid = colorChanged | composer.f(onClick) | composer.g(isRefresh);
                Object drawBlock = composer.M();
                // A new y0.f_2 is made only when color, onClick or isRefresh reports a change, or
                // composer.M() returned f1.n_2.a. Otherwise the returned object is reused.
                if (invalid || drawBlock == f1.n_2.a) {
                    drawBlock = new y0.f_2(color, onClick, isRefresh);
                    composer.g0(drawBlock);
                }
                androidx.compose.ui.Modifier result = z1.h_2.e(modifier, (Function1) drawBlock);
                composer.p(false);
                return result;
            }
        }
    }
}
