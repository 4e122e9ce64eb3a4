/*
 * Loads an image from a file path or a class resource and wraps it in an icon, optionally scaled
 * smoothly to a given size. The private loadImage is the shared step behind both loadIcon methods
 * and create.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * An image icon loaded from a file or a class's resources; the QR code of the license tab is one, and the icon
 * enums load theirs through loadIcon.
 */
public class QrIcon extends ImageIcon
{
	private static BufferedImage loadImage(Object component, String fileName) throws IOException
	{
		URL imgURL = null;

		// Without a component the name is a path in the file system; with one, it is looked up
		// relative to that object's class.
		if (component == null)
		{
			File file = new File(fileName);
			imgURL = file.toURI().toURL();
		}
		else
		{
			imgURL = component.getClass().getResource(fileName);
		}

		// getResource gives null for a missing resource, which is turned into an IOException here
		// instead of an empty icon.
		if (imgURL != null)
		{
			return ImageIO.read(imgURL);
		}
		else
		{
			throw new IOException("Image with file name \"" + fileName + "\" not found");
		}
	}

	public static ImageIcon loadIcon(Object component, String fileName) throws IOException
	{
		return new ImageIcon(loadImage(component, fileName));
	}

	public static ImageIcon loadIcon(Object component, String fileName, Dimension size) throws IOException
	{
		Image importedImage = loadImage(component, fileName).getScaledInstance(size.width, size.height, Image.SCALE_SMOOTH);
		return new ImageIcon(importedImage);
	}

	protected QrIcon(Image importedImage)
	{
		super(importedImage);
	}

	public static QrIcon create(Object component, String fileName, Dimension size)
			throws IOException
	{
		return new QrIcon(loadImage(component, fileName).getScaledInstance(size.width, size.height, Image.SCALE_SMOOTH));
	}
}
