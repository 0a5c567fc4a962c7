// Stand-in for Minecraft 1.20.1 (not the real game): what eating an item gives.
package net.minecraft.world.food;

/**
 * Minecraft's food also carries meat, always-edible and effect settings, which this stub leaves
 * out.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean fastFood;

    FoodProperties(int nutrition, float saturationModifier, boolean fastFood) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.fastFood = fastFood;
    }

    public int getNutrition() { return nutrition; }
    public float getSaturationModifier() { return saturationModifier; }
    public boolean isFastFood() { return fastFood; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean fastFood;

        public Builder m_38760_(int value) { nutrition = value; return this; }
        public Builder m_38758_(float value) { saturationModifier = value; return this; }
        public Builder m_38766_() { fastFood = true; return this; }
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier, fastFood); }
    }
}
