/*
 * Combines the shared discovery service, the DJI uploader and the refresh contract into one
 * interface for DJI log discovery.
 */
package ai.evtalix.aircontrol2.services.log_discovery

import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.base.DJILogUploader
import ai.evtalix.aircontrol2.services.log_discovery.base.LogDiscoveryRefresh

interface LogDiscoveryService : BaseLogDiscoveryService, DJILogUploader, LogDiscoveryRefresh
