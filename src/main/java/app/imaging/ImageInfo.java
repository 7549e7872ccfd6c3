/*
 * Holds an immutable width, height and rotation for a frame, filled through the chainable Builder;
 * any field not set on the Builder stays 0.
 */
package app.imaging;

public class ImageInfo {
	private final int width;
	private final int height;
	private final int rotation;

	private ImageInfo(int width, int height, int rotation) {
		this.width = width;
		this.height = height;
		this.rotation = rotation;
	}

	public int getHeight() {
		return height;
	}

	public int getRotation() {
		return rotation;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Each setter returns the same Builder, and build can be called repeatedly to create separate
	 * ImageInfo objects.
	 */
	public static class Builder {
		private int width;
		private int height;
		private int rotation;

		public ImageInfo build() {
			return new ImageInfo(width, height, rotation);
		}

		public Builder setHeight(int height) {
			this.height = height;
			return this;
		}

		public Builder setRotation(int rotation) {
			this.rotation = rotation;
			return this;
		}

		public Builder setWidth(int width) {
			this.width = width;
			return this;
		}
	}
}
