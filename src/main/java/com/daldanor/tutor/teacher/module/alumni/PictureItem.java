package com.daldanor.tutor.teacher.module.alumni;

import java.io.Serializable;

/**
 * A picture shown in the preview: a local file path or an image URL.
 */
public class PictureItem implements Serializable {

    private String path;

    public PictureItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
