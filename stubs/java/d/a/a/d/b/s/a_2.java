package d.a.a.d.b.s;

/**
 * Stand-in for the bullet-comment library's displayer.
 */
public class a_2 {
    /**
     * Stand-in for the displayer's drawing config.
     */
    public static class a_3 {
    }
}
