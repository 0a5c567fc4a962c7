// Stand-in for Minecraft 1.20.1 (not the real game): a chat text with an optional colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private ChatFormatting color;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        // Any formatting is kept as the colour; the game applies non-colour ones as styles.
        this.color = formatting;
        return this;
    }

    public ChatFormatting getColor() { return color; }
    public boolean isTranslatable() { return translatable; }
    public String getKey() { return text; }

    @Override
    public String getString() { return translatable ? Language.getInstance().getOrDefault(text) : text; }

    @Override
    public String toString() { return getString(); }
}
