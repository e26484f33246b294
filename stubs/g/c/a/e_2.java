package g.c.a;

import java.util.List;

/**
 * Stand-in (see k_2): the answer to a permission request, with the permissions granted and whether
 * they are all of those asked for.
 */
public interface e_2 {
    void a(List<String> permissions, boolean all);
}
