// Stand-in for GeckoLib 4 (not the real library): a typed key of data passed to animation handlers.
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
