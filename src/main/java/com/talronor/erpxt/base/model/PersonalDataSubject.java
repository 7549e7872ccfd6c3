/*
 * Record of a personal data subject, holding its type and kind, optional customer and employee
 * links with their ids, and name, address and contact text. The string fields start empty rather
 * than null. The type defaults to Administrator, the subject kind to Other and IsAdministrator to
 * true. ShowMore, Existed, Permanent and Dirty start false.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.enums.PersonalDataSubjectIs;
import com.talronor.erpxt.base.model.enums.PersonalDataSubjectType;

public class PersonalDataSubject extends AggregateRoot
{
    public PersonalDataSubjectType Type = PersonalDataSubjectType.Administrator;
    public PersonalDataSubjectIs Subject = PersonalDataSubjectIs.Other;
    public Customer Customer;
    public Employee Employee;
    public Integer CustomerId;
    public Integer EmployeeId; 
    public String CustomerRepresentative = "";
    public String Street = "";
    public String BuildingNumber = "";
    public String FlatNumber = "";
    public String PostalNumber = "";
    public String Post = "";
    public String Name = "";
    public String Email = "";
    public String Phone = "";
    
    public Boolean IsAdministrator = true;
    
    public Boolean ShowMore = false;
    public Boolean Existed = false;
    public String AddressLine = "";
    public Boolean Permanent = false;
    public Boolean Dirty = false; 
}
