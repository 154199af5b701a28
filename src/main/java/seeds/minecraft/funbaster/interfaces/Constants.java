/*
 * Intent extra keys used by SeedCategoryAdapter to pass a seed's title and tmp JSON URL to
 * SeedDetailActivity.
 */
package seeds.minecraft.funbaster.interfaces;

public interface Constants {

    /********************************************Tags********************************************/

    public static final String TAG_NAME = "NAME";
    public static final String TAG_TMP_JSON = "TMP_JSON";

}
