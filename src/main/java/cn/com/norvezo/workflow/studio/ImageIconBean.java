/*
 * ImageIcon that also remembers where its image came from: string constructors keep the path as
 * given, URL constructors keep the URL's external form, and setFileName reloads the image from a
 * new name.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageIconBean extends ImageIcon {

    private String filename = null;

    public ImageIconBean() {
        super();
    }

    public ImageIconBean(String filename) {
        super(filename);
        this.filename = filename;
    }

    public ImageIconBean(String filename, String description) {
        super(filename, description);
        this.filename = filename;
    }

    public ImageIconBean(URL location) {
        super(location);
        filename = location.toExternalForm();
    }

    public ImageIconBean(URL location, String description) {
        super(location, description);
        filename = location.toExternalForm();
    }

    public String getFileName() {
        return filename;
    }

    public void setFileName(String filename) {
        URL loadableName;
        try {
            // The name is tried as a URL first and then as a file path, so a plain path is stored
            // as a file URL; if both fail the method returns with filename, description and image
            // unchanged.
            try {
                loadableName = new URL(filename);
            } catch (MalformedURLException ex) {
                loadableName = new File(filename).toURL();
            }
            this.filename = loadableName.toExternalForm();
        } catch (Exception ex) {
            return;
        }
        // The raw argument becomes the description only when none is set.
        if (getDescription() == null) {
            setDescription(filename);
        }
        // Toolkit.getImage returns at once and may load the image later.
        setImage(Toolkit.getDefaultToolkit().getImage(loadableName));
    }
}
