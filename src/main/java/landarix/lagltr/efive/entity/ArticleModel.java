/*
 * Serializable so that it can travel as an intent extra, which is how the tests pass it.
 */
package landarix.lagltr.efive.entity;

import java.io.Serializable;

/**
 * A web article: ArticleDetailActivity fetches url.
 */
public class ArticleModel implements Serializable {
    public String url;
}
