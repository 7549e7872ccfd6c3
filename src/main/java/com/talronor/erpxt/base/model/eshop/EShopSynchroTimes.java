/*
 * Holds seven integer synchronisation values: a plain and a Conf value for groups, for products
 * and for the whole shop, plus a customers Conf value. Every value starts at zero.
 */
package com.talronor.erpxt.base.model.eshop;

public class EShopSynchroTimes {
    public EShopSynchroTimes(){
        EShopCustomersSynchroConf = 0;
        EShopGroupsSynchro = 0;
        EShopProductsSynchro = 0;
        EShopSynchro = 0;
        EShopGroupsSynchroConf = 0;
        EShopProductsSynchroConf = 0;
        EShopSynchroConf = 0;
    }

    public Integer EShopCustomersSynchroConf;
    public Integer EShopGroupsSynchro;
    public Integer EShopProductsSynchro;
    public Integer EShopSynchro;
    public Integer EShopGroupsSynchroConf;
    public Integer EShopProductsSynchroConf;
    public Integer EShopSynchroConf;
}
