package seeds.minecraft.funbaster.models;

/**
 * Holds one seed of the collection: its id, image URL, title, description and the URL of its tmp
 * JSON. These are set only by the constructor, and there are no setters.
 */
public class SeedTexturesCategoryModel {
    private int mId;
    private String mImageUrl;
    private String mTitle;
    private String mDescr;
    private String mTmpJsonUrl;

    public SeedTexturesCategoryModel(int id, String imageUrl, String title, String descr, String tmpJsonUrl) {
        mId = id;
        mImageUrl = imageUrl;
        mTitle = title;
        mDescr = descr;
        mTmpJsonUrl = tmpJsonUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescr() {
        return mDescr;
    }

    public String getTmpJsonUrl() {
        return mTmpJsonUrl;
    }
}
