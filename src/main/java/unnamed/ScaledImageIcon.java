package unnamed;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public final class ScaledImageIcon extends ImageIcon
{
	/**
	 * With a null component the name is read as a file path, otherwise as a resource relative to
	 * the component's class.
	 */
	private static BufferedImage loadImage(Object component, String fileName) throws IOException
	{
		URL imgURL = null;

		if (component == null)
		{
			File file = new File(fileName);
			imgURL = file.toURI().toURL();
		}
		else
		{
			imgURL = component.getClass().getResource(fileName);
		}

		if (imgURL != null)
		{
			return ImageIO.read(imgURL);
		}
		else
		{
			throw new IOException("Image with file name \"" + fileName + "\" not found");
		}
	}

	public static ImageIcon createIcon(Object component, String fileName) throws IOException
	{
		return new ImageIcon(loadImage(component, fileName));
	}

	/**
	 * Scales smoothly to size; a width or height of -1 keeps the aspect ratio.
	 */
	public static ImageIcon createIcon(Object component, String fileName, Dimension size) throws IOException
	{
		Image importedImage = loadImage(component, fileName).getScaledInstance(size.width, size.height, Image.SCALE_SMOOTH);
		return new ImageIcon(importedImage);
	}

	private ScaledImageIcon(Image importedImage)
	{
		super(importedImage);
	}

	/**
	 * Same lookup as loadImage, but returns this subclass around the scaled image.
	 */
	public static ScaledImageIcon createScaledImageIcon(Object component, String fileName, Dimension size)
			throws IOException
	{

		URL imgURL = null;

		if (component == null)
		{
			File file = new File(fileName);
			imgURL = file.toURI().toURL();
		}
		else
		{
			imgURL = component.getClass().getResource(fileName);
		}

		if (imgURL != null)
		{
			Image importedImage = ImageIO.read(imgURL).getScaledInstance(size.width, size.height, Image.SCALE_SMOOTH);
			return new ScaledImageIcon(importedImage);
		}
		else
		{
			throw new IOException("Image with file name \"" + fileName + "\" not found");
		}
	}
}
