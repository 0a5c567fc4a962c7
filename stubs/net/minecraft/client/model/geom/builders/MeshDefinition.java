// Stand-in for Minecraft 1.20.1 (not the real game): the unbaked part tree of a model, from an empty root.
package net.minecraft.client.model.geom.builders;

import java.util.List;
import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);

    public PartDefinition m_171576_() { return root; }
}
