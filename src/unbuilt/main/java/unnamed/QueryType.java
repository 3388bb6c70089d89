/*
 * Lists three query target kinds plus a TARGETTYPE_NOT_SET constant.
 */
package unnamed;

public enum QueryType {
    QUERY,

    DOCUMENTS,

    PIPELINE_QUERY,

    TARGETTYPE_NOT_SET;

}
