package com.talronor.erpxt.base.model;

public class GroupInfo extends Entity {

    public String GroupId;

    public String GroupName;

    public Integer AccountId;

    public String TenantName;

    public String OwnerName;

    /**
     * Groups with the same GroupId are equal, so equality agrees with hashCode; a null GroupId
     * equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof GroupInfo && GroupId != null && GroupId.equals(((GroupInfo) o).GroupId));
    }

    /**
     * Depends only on GroupId; a null GroupId gives 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        return prime + ((GroupId == null) ? 0 : GroupId.hashCode());
    }

}
