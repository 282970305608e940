package d.a.a.d.b.s;

import java.util.ArrayList;
import java.util.List;

import d.a.a.d.b.d_2;
import d.a.a.d.b.m;

/**
 * Stand-in for the bullet-comment library's list of comments, in the order they were added.
 */
public class e_2 implements m {
    private final List<d_2> items = new ArrayList<>();

    @Override
    public void a(d_2 danmaku) {
        items.add(danmaku);
    }

    @Override
    public List<d_2> b() {
        return items;
    }
}
