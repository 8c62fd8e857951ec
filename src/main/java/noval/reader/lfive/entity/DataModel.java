package noval.reader.lfive.entity;

import java.io.Serializable;

/**
 * One book row of the bundled database; Serializable to travel in the detail page's Intent.
 */
public class DataModel implements Serializable {
    private String title;
    private String img;
    private String content;

    public DataModel(String title, String img, String content) {
        this.title = title;
        this.img = img;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
