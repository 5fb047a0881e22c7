package com.daldanor.tutor.teacher.common.pic;

import java.util.ArrayList;
import java.util.List;

/**
 * An album (a folder of images in the device's store).
 */
public class ImageBucket {

    public boolean selected;
    /** An ArrayList, so it can be put in an intent as it is. */
    public List<ImageItem> imageList = new ArrayList<>();
    public String bucketName;
    public int count;
}
