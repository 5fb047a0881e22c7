package com.daldanor.tutor.teacher.common.pic;

import java.io.Serializable;

/**
 * One image of the device's store, as the album lists it and returns it under "image_list".
 */
public class ImageItem implements Serializable {

    public String imageId;
    /** null when the store has no thumbnail for the image. */
    public String thumbnailPath;
    public String sourcePath;
    public boolean isSelected;
}
