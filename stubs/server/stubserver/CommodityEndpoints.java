/*
 * Stand-in backend: merchantAppUser/getCategoryList (CommodityService of the app), the goods categories of
 * data.json ("categories": big type goods_type_name, small type goods_type_small with its image, unit,
 * goods_type 0 weight / 1 volume / 2 count, default dimensions in metres). The small types' image,
 * category.png beside data.json, is served at /files/category.png.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CommodityEndpoints {

    public CommodityEndpoints(final StubServer server) {
        File dir = new File(System.getProperty("stub.data", "stubs/server/data.json")).getAbsoluteFile().getParentFile();
        try {
            server.files.put("category.png", Files.readAllBytes(new File(dir, "category.png").toPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("merchantAppUser/getCategoryList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                server.accounts.merchant(req);
                JsonObject list = new JsonObject();
                list.add("data_list", server.data.list("categories"));
                return list;
            }
        });
    }
}
