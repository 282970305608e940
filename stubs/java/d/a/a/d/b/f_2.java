package d.a.a.d.b;

/**
 * Stand-in for the bullet-comment library's timer: the time the view has been running, in ms.
 */
public class f_2 {
    public long a;
}
