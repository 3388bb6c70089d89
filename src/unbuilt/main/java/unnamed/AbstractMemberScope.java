/*
 * Base scope that answers every lookup with an empty list or null. It derives its function and
 * variable name sets by filtering what getDescriptors returns, so a subclass that overrides
 * getDescriptors gets both name sets without further code. Classifier lookup returns null, and so
 * does getClassifierNames.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractMemberScope implements ClassDescriptorSource
{
    @Override
    public Set getFunctionNames() {
        // Asks getDescriptors for function descriptors with the all-names filter; only
        // NamedDescriptor results add a name.
        final Iterable iterable = this.getDescriptors(KindFilter.FUNCTIONS, NameFilters.ALL);
        // LinkedHashSet keeps the first-seen order and drops repeats, so two overloads named f add
        // a single f.
        final LinkedHashSet set = new LinkedHashSet();
        for (final Object next : iterable) {
            if (next instanceof NamedDescriptor) {
                final MemberName name = ((NamedDescriptor) next).getName();
                NullChecks.requireValue(name, "getName(...)");
                set.add(name);
            }
        }
        return set;
    }
    
    @Override
    public Collection getVariables(final MemberName name, final UsageLocation location) {
        NullChecks.requireParameter(name, "name");
        // By default there are no variables for any name; subclasses override this.
        return EmptyResults.LIST;
    }
    
    @Override
    public Collection getDescriptors(final KindFilter kindFilter, final FunctionInvoker nameFilter) {
        NullChecks.requireParameter(kindFilter, "kindFilter");
        // The default descriptor list is empty, so both name sets here come out empty unless this
        // is overridden.
        return EmptyResults.LIST;
    }
    
    @Override
    public Collection getFunctions(final MemberName name, final LookupLocation location) {
        NullChecks.requireParameter(name, "name");
        return EmptyResults.LIST;
    }
    
    @Override
    public Classifier getClassifier(final MemberName name, final LookupLocation location) {
        NullChecks.requireParameter(name, "name");
        NullChecks.requireParameter(location, "location");
        return null;
    }
    
    @Override
    public Set getClassifierNames() {
        return null;
    }
    
    @Override
    public Set getVariableNames() {
        // Same scheme as getFunctionNames, with the variables kind filter instead of functions.
        final Iterable iterable = this.getDescriptors(KindFilter.VARIABLES, NameFilters.ALL);
        final LinkedHashSet set = new LinkedHashSet();
        for (final Object next : iterable) {
            if (next instanceof NamedDescriptor) {
                final MemberName name = ((NamedDescriptor) next).getName();
                NullChecks.requireValue(name, "getName(...)");
                set.add(name);
            }
        }
        return set;
    }
}
