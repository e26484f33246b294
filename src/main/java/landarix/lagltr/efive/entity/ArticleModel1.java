/*
 * Serializable like ArticleModel, so a whole instance fits in one intent extra; all three fields
 * are public and are set directly.
 */
package landarix.lagltr.efive.entity;

import java.io.Serializable;

/**
 * A static article: ArticleDetailActivity1 shows name as the title, url as the text and img as
 * the picture.
 */
public class ArticleModel1 implements Serializable {
    public String name;
    public String url;
    public String img;
}
