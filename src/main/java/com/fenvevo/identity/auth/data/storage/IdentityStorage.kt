package com.fenvevo.identity.auth.data.storage

/**
 * Where the identity library keeps the serialized AppAuth state.
 */
interface IdentityStorage {
    var authState: String?
}
