package cn.com.norvezo.workflow.studio.gif;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes an image to a stream as a GIF, through the JDK's ImageIO GIF writer.
 */
public class GifEncoder {
  private Image image;

  private OutputStream out;

  public GifEncoder(Image image, OutputStream out) {
    this.image = image;
    this.out = out;
  }

  public void encode() throws IOException {
    BufferedImage img = new BufferedImage(image.getWidth(null), image.getHeight(null),
        BufferedImage.TYPE_INT_RGB);
    img.getGraphics().drawImage(image, 0, 0, null);
    ImageIO.write(img, "gif", out);
  }
}
