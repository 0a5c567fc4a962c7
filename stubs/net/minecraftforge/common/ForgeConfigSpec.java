// Stand-in for Forge 47 (not the real loader): a config's keys, defaults, ranges and comments; values are read from and written to a night-config TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> value : values) value.spec = this;
    }

    public boolean isLoaded() { return config != null; }

    /** Puts a default (and its comment) in place of every missing or invalid entry; returns how many were corrected. */
    public int correct(CommentedConfig target) {
        int corrected = 0;
        // Keys the spec does not define are left in place in this stub, whereas Forge removes them
        // while correcting.
        for (ConfigValue<?> value : values) {
            Object present = target.get(value.path);
            if (present == null || !value.isValid(present)) {
                target.set(value.path, value.defaultValue);
                corrected++;
            }
            if (value.comment != null) target.setComment(value.path, value.comment);
        }
        return corrected;
    }

    /**
     * The config is stored unchecked here; Forge corrects an invalid config as it is accepted and
     * saves a file-backed one.
     */
    public void acceptConfig(CommentedConfig config) { this.config = config; }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = add(new IntValue(path, defaultValue, min, max));
            value.comment = (value.comment == null ? "" : value.comment + "\n") + "Range: " + min + " ~ " + max;
            return value;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = add(new DoubleValue(path, defaultValue, min, max));
            value.comment = (value.comment == null ? "" : value.comment + "\n") + "Range: " + min + " ~ " + max;
            return value;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(path, defaultValue) {
                @Override
                boolean isValid(Object value) {
                    return value instanceof List<?> list && list.stream().allMatch(elementValidator);
                }
            });
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        final String path;
        final T defaultValue;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        boolean isValid(Object value) { return defaultValue.getClass().isInstance(value); }

        T convert(Object raw) {
            @SuppressWarnings("unchecked") T value = (T) raw;
            return value;
        }

        public T get() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return convert(spec.config.get(path));
        }

        /** Stores the value; a file-backed config is saved at once. */
        public void set(T value) {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot set config value before config is loaded.");
            spec.config.set(path, value);
            // Saving on every set happens only in this stub; in Forge, set changes the loaded
            // values and a separate save() writes the file.
            if (spec.config instanceof FileConfig file) file.save();
        }

        public T getDefault() { return defaultValue; }
        /**
         * A dotted path stays one element here, while Forge splits it at each dot, so "a.b" gives
         * [a, b] there.
         */
        public List<String> getPath() { return List.of(path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override boolean isValid(Object value) {
            return value instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max;
        }

        @Override Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override boolean isValid(Object value) {
            return value instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max;
        }

        @Override Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }
}
