package d.a.a.c;

import d.a.a.d.b.f_2;

/**
 * Stand-in for the bullet-comment library's draw handler.
 */
public class c_2 {
    /**
     * Stand-in for the draw handler's callback: k() when the view is prepared, b() when a comment
     * is shown.
     */
    public interface d_2 {
        void j();

        void k();

        void a(f_2 timer);

        void b(d.a.a.d.b.d_2 danmaku);
    }
}
