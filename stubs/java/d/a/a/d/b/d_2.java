package d.a.a.d.b;

/**
 * Stand-in for the bullet-comment library's comment (not served): its text, colours, size as the
 * cache stuffer measured it, and the time it was added.
 */
public class d_2 {
    public final int type;
    public CharSequence c;
    public int g;
    public int j;
    public int l;
    public float n;
    public int o;
    public float p;
    public float q;
    public boolean z;
    public long time;

    public d_2(int type) {
        this.type = type;
    }

    public void c(long time) {
        this.time = time;
    }
}
