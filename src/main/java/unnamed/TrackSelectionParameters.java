/*
 * Holds track selection settings as a builder: seven adaptation and tunneling flags, per-renderer
 * override maps, and disabled renderer flags. It starts from all-true defaults or from an
 * androidx.media3.exoplayer.trackselection.a instance, and buildCopy creates a new instance of
 * that class from it. Most setters defer to the superclass and return this for chaining.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builder for track selector parameters, including per-renderer overrides and disabled flags.
 */
public final class TrackSelectionParameters extends ParametersBuilder {

    public final boolean allowMultipleAdaptiveSelection;
    public final boolean allowMultipleVideoAdaptations;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowAudioNonSeamlessAdaptiveness;
    public final boolean tunnelingEnabled;
    public final boolean exceedRendererCapabilitiesIfNecessary;
    public final SparseArray sparseOverrides;
    public final SparseBooleanArray rendererDisabled;

    public TrackSelectionParameters(androidx.media3.exoplayer.trackselection.a builder) {

        super(0);

        // Runs copyFrom first; the seven flags, the overrides and the disabled flags are then
        // taken from the builder's own fields.
        copyFrom(builder);
        this.allowMultipleAdaptiveSelection = builder.x;
        this.allowVideoMixedMimeTypeAdaptiveness = builder.A;
        this.allowAudioMixedMimeTypeAdaptiveness = builder.z;
        this.allowAudioNonSeamlessAdaptiveness = builder.B;
        this.exceedRendererCapabilitiesIfNecessary = builder.D;
        this.tunnelingEnabled = builder.C;
        this.allowMultipleVideoAdaptations = builder.y;

        SparseArray overrides = builder.E;
        // Copies the outer array and each inner map, so later changes to the builder's maps do not
        // reach this object. Keys and values inside the maps stay shared.
        SparseArray copy = new SparseArray<>();
        for (int i = 0; i < overrides.size(); i++) {
            // Each override entry must be a Map, or the cast throws ClassCastException.
            Map override = new HashMap<>((Map) overrides.valueAt(i));
            int keyAt = overrides.keyAt(i);
            copy.put(keyAt, override);
        }
        this.sparseOverrides = copy;
        // Gives this object its own SparseBooleanArray through clone.
        this.rendererDisabled = builder.F.clone();
    }

    /**
     * Defaults: every flag true, with no overrides and no disabled renderers.
     */
    public TrackSelectionParameters() {

        sparseOverrides = new SparseArray<>();
        rendererDisabled = new SparseBooleanArray();
        allowMultipleAdaptiveSelection = true;
        allowVideoMixedMimeTypeAdaptiveness = true;
        allowAudioMixedMimeTypeAdaptiveness = true;
        allowAudioNonSeamlessAdaptiveness = true;
        exceedRendererCapabilitiesIfNecessary = true;
        tunnelingEnabled = true;
        allowMultipleVideoAdaptations = true;
    }

    @Override
    public final TrackParameters buildCopy() {
        return new androidx.media3.exoplayer.trackselection.a(this);
    }

    @Override
    public final ParametersBuilder resetFlags() {

        // Sets flags to -3 outright rather than clearing it, then returns this.
        this.flags = -3;

        return this;
    }

    @Override
    public final ParametersBuilder setForceLowestDisabled() {

        this.lowestAllowed = false;
        return this;
    }

    @Override
    public final ParametersBuilder clearAll() {

        // Runs the superclass version, then returns this. The overrides below follow the same
        // pattern.
        super.clearAll();
        return this;
    }

    @Override
    public final ParametersBuilder setOverride(RendererOverride override) {
        super.setOverride(override);
        return this;
    }

    @Override
    public final ParametersBuilder setRendererDisabled(int i, boolean b) {

        super.setRendererDisabled(i, b);
        return this;
    }

    @Override
    public final ParametersBuilder clearOverrides(int i) {

        super.clearOverrides(i);
        return this;
    }

    @Override
    public final ParametersBuilder setLanguages(String[] languages) {

        super.setLanguages(languages);
        return this;
    }

    /**
     * Replaces textRoles in place. A null roles throws only after the old roles are cleared.
     */
    public final void setPreferredTextRoles(Set roles) {
        textRoles.clear();
        textRoles.addAll(roles);
    }
}
