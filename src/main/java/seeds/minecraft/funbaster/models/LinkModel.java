/*
 * Holds a link's icon link, title and href link, set once in the constructor and only read
 * afterwards.
 */
package seeds.minecraft.funbaster.models;

public class LinkModel {
    private String mIconLink;
    private String mTitle;
    private String mHrefLink;

    public LinkModel(String iconLink, String title, String hrefLink) {
        mIconLink = iconLink;
        mTitle = title;
        mHrefLink = hrefLink;
    }

    public String getIconLink() {
        return mIconLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getHrefLink() {
        return mHrefLink;
    }
}
