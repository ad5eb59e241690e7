/*
 * Stand-in backend: the home screen's own calls (HomeService of the app): car types, the carry dictionaries,
 * device info and picture upload. Uploaded pictures are kept in server.files and served back by URL.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class HomeEndpoints {

    public static final String FILES = "https://app.example:90/files/";

    /** The last device info each staff member posted, by staff id. */
    public final Map<String, JsonObject> devices = new HashMap<>();

    public HomeEndpoints(final StubServer server) {
        // a plain picture per car type, in the colour data.json gives it
        for (JsonElement e : server.data.list("car_types")) {
            JsonObject car = e.getAsJsonObject();
            server.files.put("car" + car.get("cartype_id").getAsInt() + ".png", png(car.get("color").getAsString()));
        }
        server.route("merchantAppUser/getCarTypeList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) {
                JsonArray cars = server.data.list("car_types");
                for (JsonElement e : cars) {
                    JsonObject car = e.getAsJsonObject();
                    car.addProperty("car_pic_url", FILES + "car" + car.get("cartype_id").getAsInt() + ".png");
                }
                JsonObject list = new JsonObject();
                list.add("data_list", cars);
                return list;
            }
        });
        server.route("system/dictionary/info/list/all", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                JsonElement list = server.data.get("dictionaries").getAsJsonObject().get(req.str("code"));
                if (list == null) {
                    throw new StubServer.Fail("没有该字典");
                }
                return list;
            }
        });
        server.route("merchantAppUser/insertUserDeviceInfo", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                server.accounts.staff(req);
                devices.put(req.str("send_user_id"), req.data);
                return new JsonObject();
            }
        });
        server.route("driverAppPictureUpload/pictureUpload", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Req req) throws StubServer.Fail {
                server.accounts.staff(req);
                byte[] picture;
                try {
                    picture = Base64.getMimeDecoder().decode(req.str("pic_content"));
                } catch (IllegalArgumentException e) {
                    picture = new byte[0];
                }
                if (picture.length == 0) {
                    throw new StubServer.Fail("图片内容为空");
                }
                String name = "pic" + server.store.nextId() + ".jpg";
                server.files.put(name, picture);
                JsonObject answer = new JsonObject();
                answer.addProperty("img_url", FILES + name);
                return answer;
            }
        });
    }

    /** A small solid-colour PNG ("RRGGBB"). */
    static byte[] png(String rgb) {
        BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, 96, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
