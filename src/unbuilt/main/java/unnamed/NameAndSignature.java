package unnamed;

public final class NameAndSignature {

    public final String classInternalName;
    public final SimpleName name;
    public final String parameters;
    public final String returnType;
    public final String qualifiedName;

    public NameAndSignature(String classInternalName, SimpleName name, String parameters, String returnType) {
        Checks.checkNotNull(classInternalName, "classInternalName");
        this.classInternalName = classInternalName;
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;

        String jvmDescriptor = this.name + "(" + this.parameters + ")" + this.returnType;
        Checks.checkNotNull(jvmDescriptor, "jvmDescriptor");
        this.qualifiedName = this.classInternalName + "." + jvmDescriptor;
    }

    /**
     * Compares the four parts in order and ignores qualifiedName, since it is derived from them.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NameAndSignature)) {
            return false;
        } else {
            NameAndSignature other = (NameAndSignature) obj;
            if (!Checks.areEqual(this.classInternalName, other.classInternalName)) {
                return false;
            } else if (!Checks.areEqual(this.name, other.name)) {
                return false;
            } else if (!Checks.areEqual(this.parameters, other.parameters)) {
                return false;
            } else {
                return Checks.areEqual(this.returnType, other.returnType);
            }
        }
    }

    public int hashCode() {
        // Each of the four fields must be non-null here, though the constructor checks only
        // classInternalName.
        int result = ((this.classInternalName.hashCode() * 31 + this.name.hashCode()) * 31 + this.parameters.hashCode()) * 31 + this.returnType.hashCode();
        return result;
    }

    public String toString() {
        return "NameAndSignature(classInternalName=" + this.classInternalName + ", name=" + this.name + ", parameters=" + this.parameters + ", returnType=" + this.returnType + ")";
    }
}
