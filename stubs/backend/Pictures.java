package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Part of the stub backend (not the app): the pictures at the image URLs that its records give (seeds and uploads
 * alike, {@code /image/<kind>/<name>}). No art is served here, so each is a plain placeholder, one solid shape in a
 * colour per kind: banner, video, goods, profile, photo (any other kind: grey).
 */
final class Pictures {
    private static final Map<String, byte[]> made = new ConcurrentHashMap<>();
    private static final Pattern FILE_PART = Pattern.compile("(?i)content-disposition:[^\\r\\n]*filename=");

    private Pictures() {
    }

    /** A PNG of one solid rectangle in the kind's colour and shape (banners wide, videos tall). */
    static byte[] png(String kind) {
        return made.computeIfAbsent(kind, k -> {
            int w = 240, h = 240, rgb;
            switch (k) {
                case "banner": w = 320; h = 160; rgb = 0xF28CA6; break;
                case "video": w = 180; h = 320; rgb = 0x5B6CFF; break;
                case "goods": rgb = 0x3DBE8B; break;
                case "profile": w = 96; h = 96; rgb = 0x9E9E9E; break;
                case "photo": rgb = 0xF2B33D; break;
                default: rgb = 0xBDBDBD;
            }
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            var g = image.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    /** How many parts of a multipart body are files (carry a file name). */
    static int fileParts(String body) {
        int n = 0;
        for (Matcher m = FILE_PART.matcher(body); m.find(); ) n++;
        return n;
    }
}
