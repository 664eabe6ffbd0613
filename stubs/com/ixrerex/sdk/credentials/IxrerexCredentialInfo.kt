// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.credentials

/** A credential the verification asks for, as listed in IxrerexControllerInterface.onInitialized. */
class IxrerexCredentialInfo(val category: IxrerexCredentialCategory)
