/*
 * Declares lookups of class, function and property descriptors by class id, along with the sets of
 * names available for each kind.
 */
package app.descriptors;

import java.util.Collection;
import java.util.Set;

import core.ClassId;

import refs.ClassDescriptorRef;
import refs.PropertyDescriptorRef;

public interface DescriptorProvider
{
    Set getClassNames();

    ClassDescriptorRef getClassDescriptor(ClassId classId);

    Set getFunctionNames();

    Set getPropertyNames();

    Collection getFunctions(ClassId classId);

    PropertyDescriptorRef getProperty(ClassId classId);
}
