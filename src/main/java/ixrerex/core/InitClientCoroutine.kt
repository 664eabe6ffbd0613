/*
 * Runs the extraction client's init step and returns its result unchanged.
 */
package ixrerex.core

import com.ixrerex.core.extraction.ExtractionClient

fun initClient(client: ExtractionClient) = client.init()
