/*
 * Combines the shared discovery service, the DroneDeploy uploader and the refresh contract into
 * one interface type for DroneDeploy log discovery.
 */
package ai.evtalix.aircontrol2.services.log_discovery

import ai.evtalix.aircontrol2.services.log_discovery.base.BaseLogDiscoveryService
import ai.evtalix.aircontrol2.services.log_discovery.base.DroneDeployLogUploader
import ai.evtalix.aircontrol2.services.log_discovery.base.LogDiscoveryRefresh

interface DroneDeployLogDiscovery: BaseLogDiscoveryService, DroneDeployLogUploader, LogDiscoveryRefresh
