package d.a.a.d.c;

import d.a.a.d.b.m;

/**
 * Stand-in for the bullet-comment library's parser: it gives the view its first comments.
 */
public abstract class a_2 {
    public abstract m e();
}
