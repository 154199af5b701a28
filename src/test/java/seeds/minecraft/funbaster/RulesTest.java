package seeds.minecraft.funbaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

import seeds.minecraft.funbaster.helpers.SearchLayoutHelper;
import seeds.minecraft.funbaster.models.LinkModel;
import seeds.minecraft.funbaster.models.SeedTexturesCategoryModel;
import seeds.minecraft.funbaster.utils.JsonParser;

public class RulesTest {

    @Test
    public void parserSkipsIncompleteLinksAndStopsAtABadSeed() throws Exception {
        List<LinkModel> links = JsonParser.parseLinkModel(new JSONArray(
                "[{\"icon\":\"i\",\"title\":\"Maps\"},{\"icon\":\"i\",\"title\":\"Skins\",\"href\":\"h\"}]"));
        assertEquals(1, links.size());
        assertEquals("Skins", links.get(0).getTitle());

        List<SeedTexturesCategoryModel> seeds = JsonParser.parserJsonSeedTextureCategory(new JSONArray(
                "[{\"id\":1,\"title\":\"One\"},{\"id\":\"x\",\"title\":\"Two\"},{\"id\":3,\"title\":\"Three\"}]"));
        assertEquals(1, seeds.size());
        assertEquals("One", seeds.get(0).getTitle());
        assertEquals("", seeds.get(0).getDescr());

        assertTrue(JsonParser.parseLinkModel(null).isEmpty());
        assertTrue(JsonParser.parserJsonSeedTextureCategory(null).isEmpty());
    }

    @Test
    public void generateQuerySkipsEmptyParameters() {
        SearchLayoutHelper helper = SearchLayoutHelper.getInstance(null);
        try {
            assertEquals("/seeds", helper.generateQuery(true, "/seeds", "", ""));
            assertEquals("/seeds?sort=title&search=x", helper.generateQuery(true, "/seeds", "", "sort=title", "search=x"));
            assertEquals("/seeds?a=1&search=x", helper.generateQuery(false, "/seeds?a=1", "search=x"));
        } finally {
            SearchLayoutHelper.destroy();
        }
    }
}
