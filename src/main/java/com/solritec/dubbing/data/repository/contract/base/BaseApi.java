package com.solritec.dubbing.data.repository.contract.base;

/**
 * Marker for the MVP models (the repository contracts).
 */
public interface BaseApi {
}
