/*
 * Holds an office's contact, location, rating and membership fields with lists of branches and
 * comments, all as nullable mutable properties so any may be absent. All three classes implement
 * Serializable, so an instance and its nested lists can be written out together through Java
 * serialization.
 */
package com.talronor.erpxt.base.model

import java.io.Serializable

/**
 * Equality, hashCode and copy cover every property, so two instances are equal only when their
 * branch and comment lists also match element by element.
 */
data class AccountingOfficeDetails (
    var additionalPhoneNumber: String?,
    var branches: List<Branch>?,
    var city: String?,
    var cityId: Int?,
    var comments: List<Comment>?,
    var description: String?,
    var email: String?,
    var hasLogotype: Boolean?,
    var isMembershipActive: Boolean?,
    var locationLatitude: Double?,
    var locationLongitude: Double?,
    var locationZoom: Int?,
    var mainPhoneNumber: String?,
    var name: String?,
    var nip: String?,
    var officeId: Int?,
    var packetId: Int?,
    var province: String?,
    var provinceId: Int?,
    var rating: Double?,
    var ratingVotes: Int?,
    var street: String?,
    var webSiteUrl: String?,
    var zipCode: String?
) : Serializable {

    /**
     * Declared without inner, so a Branch holds no reference to its enclosing object and
     * serializes on its own.
     */
    data class Branch(
        var additionalPhoneNumber: String?,
        var branchId: Int?,
        var city: String?,
        var cityId: Int?,
        var fax: String?,
        var mainPhoneNumber: String?,
        var province: String?,
        var provinceId: Int?,
        var rowNumber: Int?,
        var street: String?,
        var zipCode: String?
    ) : Serializable

    /**
     * Must be Serializable because serializing the outer object also writes each Comment in its
     * list.
     */
    data class Comment(
        var body: String?,
        var commentId: Int?,
        var date: String?,
        var rowNumber: Int?,
        var signature: String?,
        var subject: String?
    ) : Serializable
}
