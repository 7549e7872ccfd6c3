/*
 * Immutable bundles of five int settings, built through the nested Builder; four shared presets
 * cover thumbnail, small, default and high-quality output. Builder collects values, build
 * snapshots them into a new instance, and only sizeKind can be read publicly.
 */
package app.support;

import app.theme.ColorIds;
import app.theme.DrawableIds;

public class FormatOptions {

    /**
     * The presets are created during class initialization. HIGH_QUALITY differs from DEFAULT only
     * in sizeKind.
     */
    static public final FormatOptions THUMBNAIL = new Builder()
            .setSizeKind(ColorIds.thumbnail)
            .setEncodeKind(DrawableIds.thumbnail)
            .build();
    static public final FormatOptions SMALL = new Builder()
            .setSizeKind(ColorIds.small)
            .setEncodeKind(DrawableIds.small)
            .build();
    static public final FormatOptions DEFAULT = new Builder()
            .setSizeKind(ColorIds.standard)
            .setEncodeKind(DrawableIds.standard)
            .build();
    static public final FormatOptions HIGH_QUALITY = new Builder()
            .setSizeKind(ColorIds.highQuality)
            .setEncodeKind(DrawableIds.standard)
            .build();

    public static class Builder {

        /**
         * Builder defaults. Only sizeKind and encodeKind have setters, so fallbackKind, minSize
         * and maxSize always keep these values in every built instance.
         */
        private int sizeKind = 1157746;
        private int fallbackKind = ColorIds.fallback;
        private int minSize = -1;
        private int maxSize = -1;
        private int encodeKind = DrawableIds.standard;

        /**
         * The static accessors let the private constructor read Builder's private fields.
         */
        static int getSizeKind(Builder builder) {
            return builder.sizeKind;
        }

        static int getFallbackKind(Builder builder) {
            return builder.fallbackKind;
        }

        static int getMinSize(Builder builder) {
            return builder.minSize;
        }

        static int getMaxSize(Builder builder) {
            return builder.maxSize;
        }

        static int getEncodeKind(Builder builder) {
            return builder.encodeKind;
        }

        public Builder setSizeKind(int sizeKind) {
            this.sizeKind = sizeKind;
            return this;
        }

        public Builder setEncodeKind(int encodeKind) {
            this.encodeKind = encodeKind;
            return this;
        }

        /**
         * Each call creates a new instance from the current values. Later setter calls on the same
         * Builder do not affect instances already built.
         */
        public FormatOptions build() {
            return new FormatOptions(this);
        }
    }

    /**
     * Fields are package-private and final; only getSizeKind exposes one of them publicly.
     */
    final int sizeKind;
    final int fallbackKind;
    final int minSize;
    final int maxSize;
    final int encodeKind;

    private FormatOptions(Builder builder) {
        this.sizeKind = Builder.getSizeKind(builder);
        this.fallbackKind = Builder.getFallbackKind(builder);
        this.minSize = Builder.getMinSize(builder);
        this.maxSize = Builder.getMaxSize(builder);
        this.encodeKind = Builder.getEncodeKind(builder);
    }

    public int getSizeKind() {
        return sizeKind;
    }
}
