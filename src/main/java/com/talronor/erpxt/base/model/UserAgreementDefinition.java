/*
 * Agreement definition with a category, content in four languages, a validity range, a version
 * guid, a URL and a promo code.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.user.enums.UserAgreementCategory;

import app.resources4.ResourceIds;

import java.util.Date;

public class UserAgreementDefinition extends AggregateRoot
{
	public UserAgreementCategory Category;
	public String ContentPl;
	public String ContentEn;
	public String ContentFr;
	public String ContentDe;
	public Date ValidFrom;
	public Date ValidTo;
	public String VersionGuid;
	public String Url;
	public String PromoCode;

	/**
	 * Picks the link text resource by category. Any other category, or a null one, gives 0, so
	 * callers must treat 0 as having no link text.
	 */
	public int linkTxtResourceId(){
		if(Category == UserAgreementCategory.CommercialInformation){
			return ResourceIds.link_text_commercial_information;
		}else if(Category == UserAgreementCategory.Regulations){
			return ResourceIds.link_text_regulations;
		}else if(Category == UserAgreementCategory.DataProcessingAgreement){
			return ResourceIds.link_text_data_processing_agreement;
		}else{
			return 0;
		}
	}
}
