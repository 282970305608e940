package d.a.a.d.b;

import java.util.List;

/**
 * Stand-in for the bullet-comment library's collection of comments.
 */
public interface m {
    void a(d_2 danmaku);

    List<d_2> b();
}
