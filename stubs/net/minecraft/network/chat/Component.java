// Stand-in for Minecraft 1.20.1 (not the real game): chat text, literal or translated through the language files.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: translation keys resolved through the current language. */
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }
    static MutableComponent m_237119_() { return m_237113_(""); }
    static Component m_130674_(String text) { return text == null ? m_237119_() : m_237113_(text); }
}
