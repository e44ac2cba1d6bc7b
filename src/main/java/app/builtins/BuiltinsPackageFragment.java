/*
 * Defines a package fragment built from deserialized package data. It passes every constructor
 * input unchanged to its superclass and adds only a readable string form.
 */
package app.builtins;

import packagedata.PackageData;

import sources.SourceElementFactory;

import annotations.ExtraAnnotations;

import fragments.PackageFragmentDescriptor;

import core.StorageManager;

import model.ModuleDescriptor;

import rendering.DescriptorRenderer;

import deserialization.DeserializedPackageFragment;

public final class BuiltinsPackageFragment extends DeserializedPackageFragment implements PackageFragmentDescriptor
{
    @Override
    public final String toString()
    {
        // The text combines the fully qualified name inherited from the superclass with the module
        // that the renderer finds for this fragment.
        return "builtins package fragment for " + fqName + " from " + DescriptorRenderer.getModule(this);
    }

    public BuiltinsPackageFragment(StorageManager storageManager, PackageData packageData, ModuleDescriptor module, SourceElementFactory sourceElementFactory, ExtraAnnotations annotations)
    {
        super(storageManager, packageData, module, sourceElementFactory, annotations);
    }
}
